/*
 * Declares the view callback through which a presenter hands its screen a name type.
 */
package com.miviza.basiclib.base;

public interface MvpContract {
    interface MvpView {
        void setNameType(String nameType);
    }
}
