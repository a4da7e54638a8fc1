/* Stand-in for the game's native engine library libcocos2dcpp: empty, so that GameMain's
   System.loadLibrary("cocos2dcpp") finds a library on a JVM host. */
