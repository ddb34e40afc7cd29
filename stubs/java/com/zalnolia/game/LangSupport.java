// Stand-in for Monkey's language support under the name the list classes use; the members are Constants'.
package com.zalnolia.game;

class LangSupport extends Constants {
}
