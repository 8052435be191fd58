// Stand-in for MC 1.21.1 StringVisitable.
package net.minecraft;
public interface class_5348{String getString();}
