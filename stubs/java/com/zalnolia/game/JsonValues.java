// Stand-ins for the brl.json value classes whose shared instances GameData.resetGlobals creates (GameData `hj`,
// `hg`, `hd`, `hf`): a string, a number kept as its text, a boolean and null.
package com.zalnolia.game;

class JsonString {
	static JsonString empty;
	final String value;

	JsonString(String value) {
		this.value = value;
	}
}

class JsonNumber {
	static JsonNumber zero;
	final String value;

	JsonNumber(String value) {
		this.value = value;
	}
}

class JsonBool {
	static JsonBool trueValue, falseValue;
	final boolean value;

	JsonBool(boolean value) {
		this.value = value;
	}
}

class JsonNull {
	static JsonNull instance;
}
