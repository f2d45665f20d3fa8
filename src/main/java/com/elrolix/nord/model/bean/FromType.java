/*
 * Five origin constants, Splash through Menu, declared as a serializable enum.
 */
package com.elrolix.nord.model.bean;

import java.io.Serializable;

public enum FromType implements Serializable {
    Splash,
    Home,
    Vip,
    Sign,
    Menu
}
