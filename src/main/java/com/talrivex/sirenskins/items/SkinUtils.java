/*
 * Holds the values parsed from the utils JSON: an array of slider GIF links, one paywall GIF,
 * three paywall texts and a version string. Every field is final, but getMainGifs returns the
 * array itself rather than a copy, so a caller that changes its elements changes them here too.
 */
package com.talrivex.sirenskins.items;

/**
 * The utils JSON: the slider's GIFs, the paywall's GIF and texts, and the content version.
 */
public class SkinUtils {
    private final String[] mainGifs;
    private final String billingGif;
    private final String textSubButton;
    private final String textPremium;
    private final String textSubPremium;
    private final String version;

    public SkinUtils(String[] mainGifs, String billingGif, String textSubButton, String textPremium,
                     String textSubPremium, String version) {
        this.mainGifs = mainGifs;
        this.billingGif = billingGif;
        this.textSubButton = textSubButton;
        this.textPremium = textPremium;
        this.textSubPremium = textSubPremium;
        this.version = version;
    }

    public String[] getMainGifs() {
        return mainGifs;
    }

    public String getBillingGif() {
        return billingGif;
    }

    public String getTextSubButton() {
        return textSubButton;
    }

    public String getTextPremium() {
        return textPremium;
    }

    public String getTextSubPremium() {
        return textSubPremium;
    }
}
