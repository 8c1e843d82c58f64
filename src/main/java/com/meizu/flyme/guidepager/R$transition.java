/*
 * Holds three consecutive int identifiers for transition resources, starting at 2132082688, with
 * no instances allowed.
 */
package com.meizu.flyme.guidepager;

public final class R$transition {
   public static final int mc_search_enter_fade = 2132082688;
   public static final int mc_search_enter_scale = 2132082689;
   public static final int mc_search_exit_scale = 2132082690;

   private R$transition() {
   }
}
