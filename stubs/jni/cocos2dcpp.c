/* Stand-in for the game's C++ engine library (libcocos2dcpp.so): empty, so that System.loadLibrary finds it. */
