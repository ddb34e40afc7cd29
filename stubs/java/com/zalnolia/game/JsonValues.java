// Stand-ins for the brl.json value classes whose shared instances GameData.resetGlobals creates:
// a string, a number, true and false, and null. Nothing reads their values, so they hold none.
package com.zalnolia.game;

class JsonString {
	static JsonString empty;
}

class JsonNumber {
	static JsonNumber zero;
}

class JsonBool {
	static JsonBool trueValue, falseValue;
}

class JsonNull {
	static JsonNull instance;
}
