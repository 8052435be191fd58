// Stand-in for MC 1.21.1 ParticleEffect.
package net.minecraft;
public interface class_2394{class_2396<?> method_10295();}
