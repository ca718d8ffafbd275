/*
 * Holds one display name, which is set in the constructor and only read afterwards.
 */
package com.obroro.whistle.find.phone;

public class Localize {
    private String languageName;

    public Localize(String languageName) {
        this.languageName = languageName;
    }

    public String getLanguageName() {
        return languageName;
    }
}
