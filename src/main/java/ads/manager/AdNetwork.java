package ads.manager;

// Constant names are compared against the entries of the config's network list
public enum AdNetwork {
      g,  // Google
      gs, // Google
      f,  // Facebook
      fs, // Facebook
      a,  // AppLovin
      as, // AppLovin
      u   // Unity
}
