/*
 * One history entry: its text and a flag choosing the right or wrong icon.
 */
package dev.game.a4baccarat.Model;

public class HistModel {
    public boolean answer;
    public String detail;
}
