// Stand-in for com.smile.lifeful.Lifeful: tells async callbacks whether their page is still alive.
package com.smile.lifeful;

public interface Lifeful {
    boolean isAlive();
}
