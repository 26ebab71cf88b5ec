/*
 * Stands in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue (Firebase Remote Config),
 * which no registry here serves: one value of FirebaseRemoteConfig (its in-code default here).
 */
package com.google.firebase.remoteconfig;

public interface FirebaseRemoteConfigValue {

    String asString();
}
