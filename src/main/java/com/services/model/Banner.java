/*
 * Value object for one slider banner: a title, an image path that SliderFragment appends to a
 * decoded prefix, and a target URL; Serializable so a list can travel in a fragment's argument
 * bundle.
 */
package com.services.model;

public class Banner implements java.io.Serializable {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
