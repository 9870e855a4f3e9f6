/*
 * Holds one process-wide AdsAlpha88, created when the class loads. Lobby_Activity stores each
 * loaded config here and reads it back.
 */
package dev.game.a4baccarat.Cache;

import dev.game.a4baccarat.Model.AdsAlpha88;

public class singleTon {
    private static final singleTon ourInstance = new singleTon();

    AdsAlpha88 editValue;
    public static singleTon getInstance() {
        return ourInstance;
    }

    private  singleTon() {

    }
    /**
     * Each call overwrites the previous value, so only the latest config is kept.
     */
    public void setCahce(AdsAlpha88 value){
        editValue = value;
    }
    public AdsAlpha88 getCahce(){
        return editValue;
    }
}
