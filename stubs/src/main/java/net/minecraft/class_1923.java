// Stand-in for Minecraft 1.21.1 ChunkPos.
package net.minecraft;
public class class_1923 {
	public final int field_9181, field_9180;
	public class_1923(int x, int z) { field_9181 = x; field_9180 = z; }
	public class_1923(class_2338 p) { this(p.method_10263() >> 4, p.method_10260() >> 4); }
	public long method_8324() { return field_9181 & 0xFFFFFFFFL | (field_9180 & 0xFFFFFFFFL) << 32; }
	public boolean equals(Object o) { return o instanceof class_1923 c && c.method_8324() == method_8324(); }
	/**
	 * Hashes the packed long, not Minecraft's own x/z formula; equal positions still hash equal.
	 */
	public int hashCode() { return Long.hashCode(method_8324()); }
}
