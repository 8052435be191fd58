// Stand-in for MC 1.21.1 DataComponentTypes.
package net.minecraft;
/**
 * Only three component types exist here.
 */
public interface class_9334{
class_9331<class_9288> field_49622=new class_9331<>(){};
class_9331<class_2561> field_49631=new class_9331<>(){};
class_9331<Integer> field_50071=new class_9331<>(){};
}
