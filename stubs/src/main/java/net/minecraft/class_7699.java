// Stand-in for MC 1.21.1 FeatureSet.
package net.minecraft;
public final class class_7699{}
