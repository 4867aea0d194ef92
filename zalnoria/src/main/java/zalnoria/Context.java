package zalnoria;

// overview:  tiny class to identify a conditional  contexts

class Context {

  /**
   * Identity constants compared with ==; the protected constructor keeps other instances out.
   */
  public static final Context All = new Context();

  public static final Context Any = new Context();

  public static final Context None = new Context();

  public static final Context Match = new Context();

  public static final Context Unknown = new Context();

  protected Context() {
  }
}
