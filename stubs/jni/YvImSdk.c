/*
 * Stand-in for the YunVa voice SDK's native library libYvImSdk: empty, as the Java stand-in in
 * stubs/java/com/yunva/sdk does the SDK's work.
 */
