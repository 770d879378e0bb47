/*
 * Holds a value and a parent id and compares instances by both ints, so equal pairs hash alike and
 * can serve as map or set keys.
 */
package com.zalbetro.sdk.base.xutils.view;

final class ViewInfo {

    public int value;
    public int parentId;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ViewInfo info = (ViewInfo) o;

        if (value != info.value) return false;
        return parentId == info.parentId;

    }

    @Override
    public int hashCode() {
        int result = value;
        result = 31 * result + parentId;
        return result;
    }
}
