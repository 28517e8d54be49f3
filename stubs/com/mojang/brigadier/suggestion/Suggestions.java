// Stand-in for Brigadier's Suggestions, written to run the maid_lily mod here.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> list) {
}
