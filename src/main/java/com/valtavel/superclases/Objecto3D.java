/*
 * Mutable holder of x, y and z float coordinates, with no behaviour.
 */
package com.valtavel.superclases;

public class Objecto3D {

    public Objecto3D() {

    }

    public float posX;
    public float posY;
    public float posZ;

}
