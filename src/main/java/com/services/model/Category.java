/*
 * Plain holder for one category, filled by CategoriesFragment from the "cid", "category_name" and
 * "category_image" fields of the feed.
 */
package com.services.model;

public class Category {
    private int id;
    private String name;
    private String image;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name ;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return this.image;
    }

}
