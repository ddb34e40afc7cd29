// Another name for the random module (RandomUtil).
package com.zalnolia.game;

class Util extends RandomUtil {}
