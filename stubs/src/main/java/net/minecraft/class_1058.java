// Stand-in for MC 1.21.1 Sprite.
package net.minecraft;
public record class_1058(class_2960 id) {}
