// Stand-in for Minecraft 1.21.1 Advancement (criteria as JSON).
package net.minecraft;
import com.google.gson.JsonElement;
import java.util.Map;
public record class_161(Map<String, JsonElement> comp_1915) {}
