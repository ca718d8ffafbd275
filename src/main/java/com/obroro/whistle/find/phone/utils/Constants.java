/*
 * Holds string constants naming the vibrate, flash, music and service-close actions.
 */
package com.obroro.whistle.find.phone.utils;

public class Constants {
    public interface ACTION {
        String VIBE_ACTION = "Vibe_Action";
        String FLASH_ACTION = "Flash_Action";
        String MUSIC_ACTION = "Music_Action";

        String SERVICE_CLOSE = "Service_Close";
    }
}
