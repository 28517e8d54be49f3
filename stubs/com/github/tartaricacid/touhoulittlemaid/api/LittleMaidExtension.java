// Stand-in for the maid host mod's LittleMaidExtension, written to run the maid_lily mod here.
package com.github.tartaricacid.touhoulittlemaid.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LittleMaidExtension {
}
