/*
 * Recovers a string from a char-coded ciphertext by walking it in step with two repeating keys,
 * the caller's password and a fixed phrase held in the method, and reversing the encoding one
 * character at a time.
 */
package com.brivilix.newapp;

public class StringCipher {

    public String decrypt (String ciphertext, String passwordToSet) {
        String password = passwordToSet;
        char[] ciphertextPart = ciphertext.toCharArray();
        char[] passwordPart = password.toCharArray();
        char[] fixedKeyPart = "EXAMPLE CO Ltd.".toCharArray();
        // Copied from the ciphertext only so the output has the same length; every slot is
        // overwritten in the final loop.
        char[] outputplaintext = ciphertext.toCharArray();
        int i = 0, j = 0, k = 0;
        int[] cipherValue = new int[ciphertextPart.length];
        int[] passValue = new int[passwordPart.length];
        int[] fixedKeyValue = new int[fixedKeyPart.length];
        int[] plainvalue = new int[outputplaintext.length];
        int dec1 = 0, dec2 = 0, dec3 = 0;

        for (i = 0; i < ciphertextPart.length;i++) {
            cipherValue[i] = ciphertextPart[i];
            dec1 = dec1 + cipherValue[i];
        }
        for (i = 0; i < passwordPart.length; i++) {
            passValue[i] = passwordPart[i];
            dec2 = dec2 + passValue[i];
        }
        for (i = 0; i < fixedKeyPart.length; i++) {
            fixedKeyValue[i] = fixedKeyPart[i];
            dec3 = dec3 + fixedKeyValue[i];
        }
        // Each char: half its code minus the matching chars of both keys, which repeat
        for (k = 0, j = 0, i = 0; i < ciphertextPart.length; i++, j++, k++) {
            // The two key indexes wrap on their own, so keys of different lengths restart at
            // different points; with an empty password and a non-empty ciphertext, passValue[0]
            // throws ArrayIndexOutOfBoundsException.
            if (j >= passwordPart.length) {
                j = 0;
            }
            if (k >= fixedKeyPart.length) {
                k = 0;
            }
            // Integer division drops the low bit, so codes 400 and 401 both give 200; with
            // password char 'A' (65) and key char 'E' (69), 200 - 65 - 69 = 66, which is 'B'. A
            // negative result wraps around when cast to char.
            plainvalue[i] = ((cipherValue[i] / 2) - passValue[j] - fixedKeyValue[k]);
            outputplaintext[i] = (char) plainvalue[i];
        }
        return (new StringBuilder()).append(outputplaintext).toString();
    }
}
