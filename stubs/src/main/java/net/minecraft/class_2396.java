// Stand-in for MC 1.21.1 ParticleType.
package net.minecraft;
public abstract class class_2396<T extends class_2394>{protected class_2396(boolean alwaysShow){}}
