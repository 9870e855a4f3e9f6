/*
 * Config record read from Firebase. Each public field is filled from the JSON key named in its
 * JsonProperty annotation, and keys match case-sensitively, so "LinkVideo" and "linkVideo" differ.
 */
package dev.game.a4baccarat.Model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AdsAlpha88 {
    @JsonProperty("urlImage")
    public String urlImage;

    @JsonProperty("LinkVideo")
    public String LinkVideo;

    @JsonProperty("status")
    public String status;

    /**
     * The JSON key is "City" with a capital C, and Lobby_Activity compares its value with the
     * device country code.
     */
    @JsonProperty("City")
    public String city;

    @JsonProperty("urlAdmin")
    public String urlAdmin;

    @JsonProperty("urlLink")
    public String urlLink;



    @JsonProperty("StatusAds")
    public String statusAds;

    public class Banner{
        @JsonProperty("urlImage")
        public String urlImage;

        @JsonProperty("urlLink")
        public String urlLink;




    }

    @JsonProperty("Banner")
    public Banner banner;

    @JsonProperty("UrlWebviewTH")
    public String UrlWebviewTH;

    @JsonProperty("UrlWebviewEN")
    public String UrlWebviewEN;

}
