// Stand-in for Compose foundation's Arrangement.Horizontal under a second R8 name: a super-interface of s.i0_2
// (the arrangements s.ne gives are both).
package ui.layout;

public interface i0_2 {
}
