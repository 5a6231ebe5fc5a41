/*
 * Holds the app's MAPS_RECEIVE permission name as a string constant.
 */
package com.belrarix.targetcompass;

public final class Manifest { 
    public static final class permission {
        public static final String MAPS_RECEIVE="com.belrarix.TargetCompass.permission.MAPS_RECEIVE"; 
    }

}
