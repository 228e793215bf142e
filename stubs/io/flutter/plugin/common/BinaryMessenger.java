// Stand-in for the Flutter engine's BinaryMessenger (the host program): the channels keep their
// handlers here by channel name, where the host looks them up.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
  public final Map<String, Object> handlers = new HashMap<>();
}
