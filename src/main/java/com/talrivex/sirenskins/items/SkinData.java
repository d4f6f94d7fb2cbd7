package com.talrivex.sirenskins.items;

/**
 * One skin of the catalogue: its title, the link to the skin file, the preview image and a text.
 */
public class SkinData {
    private final String title;
    private final String resourceLink;
    private final String image;
    private final String text;

    public SkinData(String title, String resourceLink, String image, String text) {
        this.title = title;
        this.resourceLink = resourceLink;
        this.image = image;
        this.text = text;
    }

    public String getTitle() {
        return title;
    }

    public String getResourceLink() {
        return resourceLink;
    }

    public String getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
