// Stand-in for MVVMLight (com.kelin.mvvmlight, not served by any registry): view-model marker interface.
package com.kelin.mvvmlight.base;

public interface ViewModel {
}
