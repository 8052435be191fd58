// Stand-in for MC 1.21.1 RegistryWrapper.
package net.minecraft;
public interface class_7225<T>{interface class_7874{}}
