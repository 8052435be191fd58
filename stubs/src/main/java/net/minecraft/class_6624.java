// Stand-in for Minecraft 1.21.1 StructurePiecesList.
package net.minecraft;
import java.util.List;
public final class class_6624 {
	final List<class_3443> pieces;
	public class_6624(List<class_3443> pieces) { this.pieces = List.copyOf(pieces); }
}
