/*
 * Mutable record for one movie or channel entry: an id, text fields, image and thumbnail
 * addresses, trailer and stream URLs and two flags. It is Serializable so lists of it pass through
 * argument bundles, as HorizontalListFragment does, which means every field type must be
 * serializable as well. Rating and counter are kept as strings, so no numeric parsing or range
 * check happens here.
 */
package com.services.model;

public class Movie implements java.io.Serializable {
    /**
     * Stays 0 until setId is called.
     */
    private int id;
    private String title;
    private String counter;
    private String image;
    private String rating;
    private String thumbnail;
    private String director;
    private String genre;
    /**
     * Both flags stay false until their setters are called, since the setters are their only
     * writers.
     */
    private boolean featured;
    private String trailerUrl;
    private String url;
    private String description;
    private String subtitle;
    private boolean live;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public void setFeatured(boolean featured){
        this.featured =featured;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }
    public String getImage() {
        return image;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
    public String getRating() {
        return rating;
    }

    public void setCounter(String counter) {
        this.counter = counter;
    }

    public String getCounter() {
        return counter;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.trailerUrl = trailerUrl;
    }
    public String getTrailerUrl() {
        return trailerUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getDirector() {
        return this.director;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }
    public String getGenre() {
        return this.genre;
    }

    public boolean isFeatured() {
        return featured;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isLive() {
        return live;
    }
}
