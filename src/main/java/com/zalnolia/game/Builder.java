/*
 * Declares a class whose only method returns the same instance.
 */
package com.zalnolia.game;

class Builder {
	
		public final Builder self(){
			    return this;
		 }

}
