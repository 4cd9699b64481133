// Stand-in for the B4A runtime (anywheresoftware.b4a): the base of a B4A class, which holds its BA.
package anywheresoftware.b4a;

public interface B4AClass {
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;
    }
}
