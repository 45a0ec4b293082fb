/*
 * Plain data holder with three public int fields and no behaviour.
 */
package com.valtavel.basura;

public class DependeDeMi {
    public int cat;
    public int pos;
    public int idUpgrade;
}
