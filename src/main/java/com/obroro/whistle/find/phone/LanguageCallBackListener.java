/*
 * Declares one callback that receives a list position and a language string.
 */
package com.obroro.whistle.find.phone;

public interface LanguageCallBackListener {
    void onClick(int position, String language);
}
