package kgs;

/**
   kgsUserStruct class: the user of the program; this program reads none of its members.
*/
public class kgsUserStruct
{
}
