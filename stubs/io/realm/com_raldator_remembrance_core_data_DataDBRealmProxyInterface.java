/* Stand-in for the proxy interface Realm's annotation processor generates for DataDB: its getters. */
package io.realm;

public interface com_raldator_remembrance_core_data_DataDBRealmProxyInterface {
    String realmGet$name();

    String realmGet$time();

    String realmGet$timeRemind();

    boolean realmGet$isLunar();

    int realmGet$type();

    long realmGet$dataTime();

    Long realmGet$create_date();

    String realmGet$timeLunar();
}
