// Stand-in for Minecraft 1.21.1 SinglePoolElement.
package net.minecraft;
import com.mojang.datafixers.util.Either;
import java.util.*;
public class class_3781 extends class_3784 {
	protected final Either<class_2960, class_3499> field_24015;
	public class_3781(Either<class_2960, class_3499> location, class_6880<class_5497> processors, class_3785.class_3786 p, Optional<class_9822> liquid) { super(p); field_24015 = location; }
	public List<class_3499.class_3501> method_16627(class_3485 m, class_2338 pos, class_2470 r, class_5819 random) {
		class_3499 t = field_24015.left().map(m::method_15091).orElseGet(() -> field_24015.right().get());
		// Keeps template order; Minecraft shuffles these with the random and sorts by priority.
		return t.jigsaws.stream().map(j -> new class_3499.class_3501(j.comp_1341().method_10070(r).method_10081(pos), j.comp_1342(), j.comp_1343())).toList();
	}
}
