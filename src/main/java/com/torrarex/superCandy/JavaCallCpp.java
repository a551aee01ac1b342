/*
 * Declares ExitGame, the native entry into the game's C++ code.
 */
package com.torrarex.superCandy;

/**Java调用Cocos2d-x C++的方法（库cocos2dcpp由EliminateCandy加载）*/
public class JavaCallCpp {
    public static native void ExitGame();
}
