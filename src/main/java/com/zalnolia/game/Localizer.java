/*
 * Looks up display text in a StringTable loaded by init and returns the key unchanged when it is
 * absent; call init before translate.
 */
package com.zalnolia.game;

import android.content.res.Resources;

class Localizer
{
   static Resources resources;
   static Localizer instance;
   StringTable table = null;
   String language = "";

   public final Localizer init()
   {
      table = new StringTable().load();
      return this;
   }

   public final String translate(String key)
   {
      if(table.contains(key))
      {
         return table.get(key).text();
      }
      return key;
   }
}
