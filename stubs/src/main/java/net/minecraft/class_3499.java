// Stand-in for Minecraft 1.21.1 StructureTemplate: only its jigsaw blocks.
package net.minecraft;
import java.util.*;
public class class_3499 {
	public final List<class_3501> jigsaws = new ArrayList<>();
	public record class_3501(class_2338 comp_1341, class_2680 comp_1342, class_2487 comp_1343) {}
}
