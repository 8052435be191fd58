// Stand-in for MC 1.21.1 SoundCategory.
package net.minecraft;
public enum class_3419{field_15245,field_15248}
